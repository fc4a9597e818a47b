#!/usr/bin/env python3
"""Stand-in for the app's sports server (the real one can't be had): serves /sports, /matches and
/satellites from sports_data.json, counting and filtering on each request. Each event lies a
number of days from the day this server starts, so there are always matches today."""
import argparse
import datetime
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'sports_data.json')))
START_DAY = datetime.date.today()
SATELLITES = {s['id']: s for s in DATA['satellites']}
SPORTS = {s['id']: s for s in DATA['sports']}


def parse_day(text):
    """Takes Y-M-D with or without zero padding, as the app sends it."""
    year, month, day = (int(part) for part in text.split('-'))
    return datetime.date(year, month, day)


def event_day(event):
    return START_DAY + datetime.timedelta(days=event['day'])


def channel_json(name, unwanted):
    satellites = []
    for entry in DATA['channels'][name]:
        if entry['satellite'] in unwanted:
            continue
        satellite = dict(SATELLITES[entry['satellite']])
        satellite.update({k: v for k, v in entry.items() if k != 'satellite'})
        satellites.append(satellite)
    return {'Name': name, 'Satellites': satellites}


def match_json(event):
    hour, minute = (int(part) for part in event['time'].split(':'))
    begin = datetime.datetime.combine(event_day(event), datetime.time(hour, minute)).astimezone()
    channels = [channel_json(name, set()) for name in event['channels']]
    return {
        'id': str(event['id']),
        'Begin': begin.strftime('%Y-%m-%dT%H:%M:%S%z'),
        'Sport': {'id': str(event['sport']), 'text': SPORTS[event['sport']]['name']},
        'Category': {'text': event['category']},
        'Tournament': {'text': event['tournament']},
        'Team1': {'text': event['team1']},
        'Team2': {'text': event['team2']},
        'Team1CountryCode': event['team1_code'],
        'Team2CountryCode': event['team2_code'],
        # A lone channel comes as an object, not as an array of one.
        'Channels': channels[0] if len(channels) == 1 else channels,
    }


def events_on(sport_id, day):
    return [e for e in DATA['events'] if e['sport'] == sport_id and event_day(e) == day]


def sports(day, unwanted):
    ranks = []
    for sport in DATA['sports']:
        events = events_on(sport['id'], day)
        visible = [e for e in events if any(channel_json(n, unwanted)['Satellites'] for n in e['channels'])]
        ranks.append({'id': str(sport['id']), 'name': sport['name'], 'rank': str(sport['rank']),
                      'number': str(len(events)), 'filtered_number': str(len(visible))})
    return {'Ranks': ranks}


def matches(sport_id, day):
    return {'Matches': [match_json(e) for e in sorted(events_on(sport_id, day), key=lambda e: e['time'])]}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        path = url.path.strip('/')
        try:
            if path == 'sports':
                unwanted = {int(i) for i in query.get('unwanted', '').split(',') if i.strip()}
                body = sports(parse_day(query['date']), unwanted)
            elif path == 'matches':
                body = matches(int(query['sport']), parse_day(query['date']))
            elif path == 'satellites':
                body = {'Satellites': DATA['satellites']}
            else:
                return self.answer(404, {'error': 'not found'})
        except (KeyError, ValueError) as e:
            return self.answer(400, {'error': 'bad request: %s' % e})
        self.answer(200, body)

    def answer(self, status, body):
        data = json.dumps(body).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    parser = argparse.ArgumentParser(description=__doc__)
    parser.add_argument('--port', type=int, default=8642)
    args = parser.parse_args()
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print('sports server on port %d, day 0 is %s' % (args.port, START_DAY), flush=True)
    server.serve_forever()
